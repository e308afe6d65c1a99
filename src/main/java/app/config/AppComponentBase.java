/*
 * Gives subclasses typed access to the components held by the shared MeasurementHost, casting the
 * inherited host to MeasurementHost on every call. The store, analytics, service and event-bus
 * getters pass the component field to ensureInitialized before returning it. The client settings
 * and task scheduler come from host methods without that step.
 */
package app.config;

public abstract class AppComponentBase extends R.HostedComponent {
    public AppComponentBase(MeasurementHost host) {
        super(host);
    }

    /**
     * Final, so every subclass shares one worker-thread check: the host's worker goes through
     * ensureStarted first, then checkOnThread.
     */
    @Override
    public final void checkOnWorkerThread() {
        MeasurementHost.ensureStarted(((MeasurementHost) this.host).worker);
        MeasurementHost measurementHost = (MeasurementHost) this.host;
        measurementHost.worker.checkOnThread();
    }

    public final ClientSettings getClientInfo() {
        return ((MeasurementHost) this.host).clientSettings();
    }

    public final EventStore getStore() {
        MeasurementHost.ensureInitialized(((MeasurementHost) this.host).eventStore);
        return ((MeasurementHost) this.host).eventStore;
    }

    public final MeasurementImpl getAnalytics() {
        MeasurementHost.ensureInitialized(((MeasurementHost) this.host).analytics);
        return ((MeasurementHost) this.host).analytics;
    }

    public final ConnectionManager getMeasurementService() {
        MeasurementHost.ensureInitialized(((MeasurementHost) this.host).measurementService);
        return ((MeasurementHost) this.host).measurementService;
    }

    public final BackgroundExecutor getTaskScheduler() {
        return ((MeasurementHost) this.host).backgroundExecutor();
    }

    public final EventBusImpl getEventBus() {
        MeasurementHost.ensureInitialized(((MeasurementHost) this.host).eventBus);
        return ((MeasurementHost) this.host).eventBus;
    }
}
