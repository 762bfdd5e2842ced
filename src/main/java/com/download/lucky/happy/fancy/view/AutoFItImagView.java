/*
 * An empty class with no fields, methods or behavior.
 */
package com.download.lucky.happy.fancy.view;

public class AutoFItImagView {

}
