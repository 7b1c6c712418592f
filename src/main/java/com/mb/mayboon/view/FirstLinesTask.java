/*
 * Adds the component view's line count to the shared total in DrugIndicationsFunction; each run
 * adds again.
 */
package com.mb.mayboon.view;

class FirstLinesTask implements Runnable {
    final DrugIndicationsFunction function;

    FirstLinesTask(DrugIndicationsFunction function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.lineCount = function.lineCount
                + function.componentView.getLineCount();
    }
}
