/*
 * Declares an empty class that holds no fields, state or methods.
 */
package com.evtatra.mobileteacher.rtw.bean;

public class GrxqfxActivity2Bean {
}
