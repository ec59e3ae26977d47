/*
 * Prints half of a fixed integer, rounded up as quotient plus remainder.
 */
package com.evtatra.mobileteacher.rtw;

public class a {
    public static void main(String[] args) {
        //i除以2向上取整
        int i=0;
        int result=(i/2)+(i%2);
        System.out.println("结果"+result);
    }
}
