// Stand-in for the Branch SDK's error type (io.branch.referral.BranchError), which is not served
// here. The app only passes it on and checks it for null; the stand-in Branch never reports one.
package io.branch.referral;

public class BranchError {
}
