package ordering;

/** The order of a chat's messages: by created time. */
public final class MessageOrder {
    /** A place in the order: the messages created at one time. */
    public static final class Position implements Comparable<Position> {
        public final long createdTime;

        public Position(long createdTime) {
            this.createdTime = createdTime;
        }

        public long lowerBound() {
            return createdTime;
        }

        public long upperBound() {
            return createdTime;
        }

        @Override
        public int compareTo(Position other) {
            return Long.compare(createdTime, other.createdTime);
        }
    }
}
