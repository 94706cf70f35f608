// Stand-in for the robot SDK's request controller type of a screen.
package com.dorsarel.request;

/**
 * Runs the background requests of one screen.
 */
public interface Controller {
}
