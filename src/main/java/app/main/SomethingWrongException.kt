/*
 * Exception whose message puts "SmthWrong :" before the given description.
 */
package app.main

class SomethingWrongException(desc:String) : Exception("SmthWrong :$desc")
