/*
 * Declares an empty package-private class with no members.
 */
package com.quatator.robotlife.ui.index;

final class EmptyIndexStub {
}
