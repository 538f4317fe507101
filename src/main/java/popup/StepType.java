package popup;

public enum StepType {
    
    /**
     * B2B has no case in either switch, so both getters return -1 for it.
     */
    B2B, STEP1, STEP2, STEP3;

   
    public int getTitleRes() {
        int titleRes = -1;
        switch (this) {
            case STEP1:
                titleRes = 2131887453;
                break;
            case STEP2:
                titleRes = 2131887455;
                break;
            case STEP3:
                titleRes = 2131887457;
                break;
        }
        return titleRes;
    }

  
    public int getMessageRes() {
        int messageRes = -1;
        switch (this) {
            case STEP1:
                messageRes = 2131887454;
                break;
            case STEP2:
                messageRes = 2131887456;
                break;
            case STEP3:
                messageRes = 2131887458;
                break;
        }
        return messageRes;
    }

}
