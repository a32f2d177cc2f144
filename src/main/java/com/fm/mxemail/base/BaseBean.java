package com.fm.mxemail.base;

import java.io.Serializable;

/** Base of the model beans: beans travel in Intents and Bundles as Serializable extras. */
public class BaseBean implements Serializable {
}
