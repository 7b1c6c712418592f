/*
 * Stand-in server (stubs/server): one action of the stand-in for the app's backend. Not the real backend.
 */
package server;

/**
 * Answers one request. The result is written back as it is: a JSONObject as JSON, a String as plain text, a byte[] as
 * the file it stands for (its type taken from the path's extension).
 */
public interface Action {
	Object handle(Request req) throws Exception;
}
