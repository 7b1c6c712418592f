/*
 * Adds the usage view's line count to the shared total; with counts 3, 5 and 2 the three tasks add
 * 10.
 */
package com.mb.mayboon.view;

class ThirdLinesTask implements Runnable {
    final DrugIndicationsFunction function;

    ThirdLinesTask(DrugIndicationsFunction function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.lineCount = function.lineCount
                + function.usageView.getLineCount();
    }
}
