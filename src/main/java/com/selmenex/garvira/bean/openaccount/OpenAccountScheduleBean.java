/*
 * Tracks how far an account-opening process has gone: an overall status, the current step, one
 * more flag and a list of steps, each with a description and a number. Every int field starts at
 * -1, so a value that was never set stays distinguishable from a real 0. The step list has no
 * default and is null until setStepInfo is called.
 */
package com.selmenex.garvira.bean.openaccount;

import java.util.List;

/**
 * 开户的Bean
 */

public class OpenAccountScheduleBean {

    /**
     * -1 means no status has been set yet; any value that was set replaces it.
     */
    private int openAccountStatus = -1;

    private int currentStep = -1;

    private int inKing = -1;

    public int getOpenAccountStatus() {
        return openAccountStatus;
    }

    public void setOpenAccountStatus(int openAccountStatus) {
        this.openAccountStatus = openAccountStatus;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getInKing() {
        return inKing;
    }

    public void setInKing(int inKing) {
        this.inKing = inKing;
    }

    /**
     * This can return null, because stepInfo is only assigned through setStepInfo.
     */
    public List<StepInfoBean> getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(List<StepInfoBean> stepInfo) {
        this.stepInfo = stepInfo;
    }

    private List<StepInfoBean> stepInfo;

    /**
     * Static nested class, so steps can be created without an enclosing schedule instance.
     */
    public static class StepInfoBean {
        /**
         * desc : 当日15点前进入下一步，次日9点前完成,请耐心等待
         * value : 1
         */

        private String desc;
        private int value;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
