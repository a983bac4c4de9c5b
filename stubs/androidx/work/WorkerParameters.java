// Stand-in for WorkManager's WorkerParameters: the setup a worker is created with (the app reads none of it).
package androidx.work;

/**
 * Holds nothing, unlike WorkManager's WorkerParameters, which carries the work's id, input data
 * and tags.
 */
public final class WorkerParameters {
}
