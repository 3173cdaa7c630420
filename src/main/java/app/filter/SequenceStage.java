package app.filter;

public class SequenceStage extends SequenceBase {
    public SequenceStage() {
        super(0);
    }

    // The int argument is ignored.
    public SequenceStage(int marker) {
        // Passes 0 rather than marker, so both constructors build the superclass identically.
        super(0);
    }
}
