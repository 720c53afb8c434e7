/*
 * Runnable that forwards run() to the stored Intro's proceed method.
 */
package it.telnevia.progetto2glossario;

class IntroRunnable implements Runnable {
    final Intro intro;
    IntroRunnable(Intro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        intro.proceed();
    }
}
