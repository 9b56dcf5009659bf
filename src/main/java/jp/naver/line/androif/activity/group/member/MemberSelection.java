package jp.naver.line.androif.activity.group.member;

import java.io.Serializable;

/** Member selection of the group screens. */
public final class MemberSelection {
    private MemberSelection() {
    }

    /** What the member selection is for. */
    public abstract static class Source implements Serializable {
        private Source() {
        }

        public static final class CreateGroup extends Source {
            public static final CreateGroup INSTANCE = new CreateGroup();

            private CreateGroup() {
            }
        }
    }
}
