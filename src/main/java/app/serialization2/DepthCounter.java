package app.serialization2;

public abstract class DepthCounter {

    /**
     * Raises the depth of the counter by one.
     */
    public static void increment(DepthCounter counter) {
        // Goes through the abstract accessors, so each subclass decides where the depth is kept.
        counter.setDepth(counter.getDepth() + 1);
    }

    public abstract void setDepth(int i);

    public abstract int getDepth();

    public abstract Object getResult();

}
