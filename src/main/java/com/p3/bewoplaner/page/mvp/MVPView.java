package com.p3.bewoplaner.page.mvp;

/**
 * Base MVPView interface.
 */
public interface MVPView {
}
