/*
 * Stand-in server (stubs/server): base of one area of actions (user, about, home, ...) of the stand-in backend.
 */
package server;

/**
 * One area of the stand-in backend: its actions, registered in the dispatch table, answered from its own section of
 * data.json and from the shared running state in {@link Store}. A new area is a subclass listed in
 * {@link StandInServer#areas(Store)}.
 */
public abstract class Area {
	protected final Store store;

	protected Area(Store store) {
		this.store = store;
	}

	/** Puts this area's actions into the dispatch table. */
	public abstract void register(Routes routes);
}
