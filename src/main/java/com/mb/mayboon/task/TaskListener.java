/*
 * execute runs on ProgressThread's worker; onSuccess follows status 1, onComplete any other.
 */
package com.mb.mayboon.task;

public interface TaskListener {

	void execute();

	void onSuccess();

	void onComplete();
}
