/*
 * Holds the composable lambdas as static fields, each built once at class load by passing a key,
 * false and a lambda singleton to c_2.c. The getters on the shared instance return the current
 * field values. Each key repeats the one its lambda passes to l0.o_2.Q inside its render method,
 * so the two must be edited together.
 */
package app.radioinfo;

import kg.p_2;

import kg.q_2;

import t0.c_2;

public final class RadioInfoComposables {

    /**
     * Static initializers run in textual order, so instance exists before the lambda fields are
     * set, and the implicit constructor does not read them.
     */
    public static final RadioInfoComposables instance = new RadioInfoComposables();

    public final q_2 getOkButtonLambda() {
        return okButtonLambda;
    }

    public final p_2 getLeavingAppTitle2Lambda() {
        return leavingAppTitle2Lambda;
    }

    public final p_2 getLeavingAppDescription2Lambda() {
        return leavingAppDescription2Lambda;
    }

    public final q_2 getContinueButtonLambda() {
        return continueButtonLambda;
    }

    public final q_2 getBackButtonLambda() {
        return backButtonLambda;
    }

    public final p_2 getLeavingAppTitleLambda() {
        return leavingAppTitleLambda;
    }

    public final p_2 getLeavingAppDescriptionLambda() {
        return leavingAppDescriptionLambda;
    }

    public final q_2 getSecondContinueButtonLambda() {
        return secondContinueButtonLambda;
    }

    public final q_2 getSecondBackButtonLambda() {
        return secondBackButtonLambda;
    }

    public final q_2 getThirdContinueButtonLambda() {
        return thirdContinueButtonLambda;
    }

    public final q_2 getThirdBackButtonLambda() {
        return thirdBackButtonLambda;
    }

    /**
     * These fields are public and not final, so any reassignment changes what every getter
     * returns. The three-argument button lambdas are typed q_2, and the two-argument text lambdas
     * are typed p_2.
     */
    public static q_2 okButtonLambda = c_2.c(-424514577, false, OkButtonLambda.instance);
    public static q_2 continueButtonLambda = c_2.c(1706537623, false, ContinueButtonLambda.instance);
    public static q_2 backButtonLambda = c_2.c(-216712807, false, BackButtonLambda.instance);
    public static p_2 leavingAppTitleLambda = c_2.c(-210555733, false, LeavingAppTitleLambda.instance);
    public static p_2 leavingAppDescriptionLambda = c_2.c(-1172180948, false, LeavingAppDescriptionLambda.instance);
    /**
     * The second and third button sets reuse the continue and back strings, but each has its own
     * key.
     */
    public static q_2 secondContinueButtonLambda = c_2.c(-304294034, false, SecondContinueButtonLambda.instance);
    public static q_2 secondBackButtonLambda = c_2.c(1916440108, false, SecondBackButtonLambda.instance);
    public static q_2 thirdContinueButtonLambda = c_2.c(497659943, false, ThirdContinueButtonLambda.instance);
    public static q_2 thirdBackButtonLambda = c_2.c(835947493, false, ThirdBackButtonLambda.instance);
    public static p_2 leavingAppTitle2Lambda = c_2.c(1618973075, false, LeavingAppTitle2Lambda.instance);
    public static p_2 leavingAppDescription2Lambda = c_2.c(1788116850, false, LeavingAppDescription2Lambda.instance);

}
