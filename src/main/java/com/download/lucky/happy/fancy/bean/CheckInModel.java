package com.download.lucky.happy.fancy.bean;

/**
 * Backend answer read by the tasks tab; its members come with that tab.
 */
public class CheckInModel {
}
