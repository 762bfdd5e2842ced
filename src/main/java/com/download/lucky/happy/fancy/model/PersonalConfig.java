/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.download.lucky.happy.fancy.model;

public class PersonalConfig {
}
