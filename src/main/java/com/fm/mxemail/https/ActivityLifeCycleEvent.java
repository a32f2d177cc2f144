/*
 * Six activity lifecycle stages, declared in the order Android runs them.
 */
package com.fm.mxemail.https;

public enum ActivityLifeCycleEvent {

	CREATE, START, RESUME, PAUSE, STOP, DESTROY

}
