package app.ads;

/**
 * Element type of AppConfig.serviceFactories.
 */
public interface ServiceFactory {
}
