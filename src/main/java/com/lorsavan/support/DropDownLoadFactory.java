package com.lorsavan.support;

/**
 *  Una DropDownLoadFactory carga los valores por defecto
 *
 */
public abstract class DropDownLoadFactory {

    public abstract void loadDefaults();

}
