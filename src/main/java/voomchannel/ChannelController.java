package voomchannel;

import service.ServiceLocator;

/** The VOOM channel selection: which channel is selected, and the channel for an id. */
public final class ChannelController {
    public static final ServiceLocator.Key<ChannelController> KEY = new ServiceLocator.Key<>();

    /** One channel, named by its owner's id (null for none). */
    public static final class Channel {
        public final String id;

        Channel(String id) {
            this.id = id;
        }
    }

    private String selectedId;

    public String getSelectedId() {
        return selectedId;
    }

    public void select(String id) {
        selectedId = id;
    }

    public Channel forId(String id) {
        return new Channel(id);
    }
}
