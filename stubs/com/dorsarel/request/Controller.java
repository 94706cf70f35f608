package com.dorsarel.request;

/**
 * Runs the background requests of one screen.
 */
public interface Controller {
}
