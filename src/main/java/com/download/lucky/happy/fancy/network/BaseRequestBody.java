/*
 * Empty class with no fields or methods.
 */
package com.download.lucky.happy.fancy.network;

public class BaseRequestBody {
}
