/*
 * Three constants naming server environments: TEXT, DEVELOP and PRODUCT.
 */
package com.download.lucky.happy.fancy.network;

public enum Enviroment {
    TEXT, DEVELOP, PRODUCT;
}
