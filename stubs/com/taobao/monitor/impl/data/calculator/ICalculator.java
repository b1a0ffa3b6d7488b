// Stand-in for the APM monitor kit: one way of working out how much of a page has loaded
package com.taobao.monitor.impl.data.calculator;

public interface ICalculator {
    CalculateResult calculate();
}
