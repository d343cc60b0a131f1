/*
 * An empty final class with no members or behavior.
 */
package com.solleza.eventcountdown;

public final class MyApplication_ComponentTreeDeps {

}
