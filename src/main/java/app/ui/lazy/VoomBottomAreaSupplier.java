/*
 * Function0 with two jobs picked by id: 0 finds the bottom area view in a ViewContainer, and any
 * other id uses a Context target to resolve the channel for the current selection. The selected id
 * comes from ChannelController, with the profile's id used when none is selected, and forId turns
 * that id into the returned value.
 */
package app.ui.lazy;

import android.content.Context;

import com.linecorp.line.timeline.seconddepth.impl.view.VoomSecondDepthBottomView;

import kotlin.jvm.functions.Function0;

import profilemodel.Profile;

import userprofile.ProfileProvider;

import util.NotificationUtil;

import voomchannel.ChannelController;

public final class VoomBottomAreaSupplier implements Function0 {

    // Selects which value this instance produces.
    public final int id;

    public final Object target;

    public VoomBottomAreaSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                VoomSecondDepthBottomView voomSecondDepthBottomView = (VoomSecondDepthBottomView) ((ViewContainer) this.target).view.findViewById(jp.naver.line.androif.R.id.voom_bottom_area);
                return voomSecondDepthBottomView;
            default:
                Context context = (Context) this.target;
                ChannelController controller = (ChannelController) NotificationUtil.getService(context, ChannelController.KEY);
                // Looked up before the null check, so the profile service is queried even when a
                // selection exists.
                Profile settings = NotificationUtil.getService(context, ProfileProvider.KEY).getProfile();
                String id = controller.getSelectedId();
                // Falls back to the profile's own id when nothing is selected.
                if (id == null) {
                    id = settings.id;
                }
                // For example, a null selection with profile id "p1" returns forId("p1").
                return controller.forId(id);
        }
    }
}
