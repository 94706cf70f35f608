/*
 * Declares a class with no members and no declared superclass.
 */
package com.tuya.social.amazon.model;

public class RejectWebLinkAlexaModel {
}
