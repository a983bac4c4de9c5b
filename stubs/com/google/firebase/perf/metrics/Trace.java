// Stand-in for Firebase Performance's Trace: times a span and hands it with its attributes to the transport.
package com.google.firebase.perf.metrics;

import appstate.AppStateTracker;

import clock.ClockProvider;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.HashMap;
import java.util.Map;

import transport.TransportHub;

/**
 * Unlike Firebase, attributes and start/stop order go unchecked, and appState and gauges are
 * ignored.
 */
public class Trace {
    private final String name;
    private final TransportHub transport;
    private final ClockProvider clock;
    private final Map<String, String> attributes = new HashMap<>();
    private long startUs;

    public Trace(String name, TransportHub transport, ClockProvider clock, AppStateTracker appState,
            GaugeManager gauges) {
        this.name = name;
        this.transport = transport;
        this.clock = clock;
    }

    public void start() {
        startUs = clock.micros();
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void stop() {
        transport.upload(name, clock.micros() - startUs, attributes);
    }
}
