package com.lorsavan.args;

import com.lorsavan.exception.ArgsException;

import java.util.Iterator;

/**
 * Processes the value of a command line argument.
 */
public interface ArgumentMarshaler {
    /**
     * Set text for given argument.
     * @param pArgs list of all commands to process.
     * @throws ArgsException if an error occur while try to process an argument
     */
    void set(Iterator<String> pArgs) throws ArgsException;
}
