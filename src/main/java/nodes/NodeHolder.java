package nodes;

import processing.ProcessorInternal;

/** A processing node and the processor it runs on. */
public class NodeHolder {
    /**
     * Public and assigned from outside; null until a processor is set.
     */
    public ProcessorInternal processor;
}
