/*
 * A FileProvider subclass that adds no behavior, giving the app its own provider class.
 */
package com.download.lucky.happy.fancy.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
