package app.filter;

public class SequenceStep extends SequenceOperation {
    public SequenceStep() {
        super(0);
    }

    // The int argument is ignored.
    public SequenceStep(int marker) {
        // Passes 0 rather than marker, so both constructors build the superclass identically.
        super(0);
    }
}
