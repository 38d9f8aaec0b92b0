package com.htc.contactslib.util;

/*
* for library usability:
* this interface provides a mechanism for other module provides some objects under some situations.
* it use name and object array to select what's the objects of their interesting.
* caller should know the semantic of the parameter which the implement is needed, according to developing information published by implement caller
**/

public interface GetObjectInterface {
    /*
    * getObjectByName
    * @param name : object name could be any text, such "InitIntro" "activity" ...etc, caller should publish the string which GetObjectInterface implement to use
    * @param object : object array for just in-time parameters and return by reference these parameter semantic should publish by the interface caller.
     */
    Object getObjectByName(String name, Object... object);
}
