package processing;

/** A surface processor as the processing node holds it. */
public interface ProcessorInternal {
}
