package factory;

/** Makes an instance. */
public interface InstanceFactory {
    Object create();
}
