/*
 * Stand-in for the outside pull-to-refresh library's refresh listener, which no registry serves
 * under this name: a() is called when the user pulls the list down at its top.
 */
package com.handmark.pulltorefresh.library;

public interface c {
	void a();
}
