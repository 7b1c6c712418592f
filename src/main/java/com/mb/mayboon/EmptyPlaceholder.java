/*
 * A final class with no members, so it carries no state or behaviour.
 */
package com.mb.mayboon;

public final class EmptyPlaceholder {

}
