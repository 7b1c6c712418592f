/*
 * Adds the indications view's line count to DrugIndicationsFunction's total, which the component
 * and usage tasks also add to.
 */
package com.mb.mayboon.view;

class SecondLinesTask implements Runnable {
    final DrugIndicationsFunction function;

    SecondLinesTask(DrugIndicationsFunction function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.lineCount = function.lineCount
                + function.indicationsView.getLineCount();
    }
}
