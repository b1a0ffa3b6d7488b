// Stand-in for the A/B test kit (UT ABTest): how experiments reach the app: pulled by the app or pushed to it.
package com.alibaba.ut.abtest;

public enum UTABMethod {
    Pull, Push
}
