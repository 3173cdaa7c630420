/*
 * Contract for running work against a ResourceHost with an aa.i_2 argument.
 */
package app.content2;

public interface ContentRunner {
    Object run(ResourceHost resourceHost, aa.i_2 suspendLambda);
}
