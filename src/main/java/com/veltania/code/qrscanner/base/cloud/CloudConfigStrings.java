/*
 * Supplies two fixed configuration payloads as string constants, one per accessor method, and
 * keeps no state between calls. Each method returns its own text, so callers pick a payload by
 * which method they call. The two payloads begin with identical segments and diverge from their
 * fourth segment onward. Nothing here parses or checks the text, so whatever reads these strings
 * relies entirely on the literal contents staying intact.
 */
package com.veltania.code.qrscanner.base.cloud;

/**
 * The class has no fields, so an instance exists only to reach the two instance methods, and any
 * number of instances return identical results.
 */
public class CloudConfigStrings {

    public String getAutoAdConfig() {
        // Every operand is a string literal, so the whole concatenation is a constant expression
        // and each call returns the same interned String with no work per call. Each segment,
        // including the last, ends in a newline, so the returned text contains embedded line
        // breaks and ends with one. Editing any segment changes the returned payload directly,
        // with nothing here to catch a malformed change.
        return "eyJhZF9jb25maWciOnsiYWRfbWF4X2NhY2hlX2NvdW50IjozLCJhZF9zaG93X21pbl9kZWxheV90\n" +
                "aW1lIjoxMDAwLCJjYWxsX2FkX2Nsb3VkIjpbXSwidmlkZW9fYWRfY2xvdWQiOltdLCJjcmVkaXRf\n" +
                "YWRfY2xvdWQiOlt7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9h\n" +
                "ZERlbGF5U2VjIjowLCJuYW1lIjoicXJfaV9oX2F1dG8iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5p\n" +
                "dCI6ImNhLWFwcC1wdWItMzU2MzA3MDE4NDQ2OTI2NC8yMjYxNDk1NzAzIiwid2VpZ2h0IjoxfSx7\n" +
                "InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9hZERlbGF5U2VjIjow\n" +
                "LCJuYW1lIjoicXJfaV9tX2F1dG8iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1w\n" +
                "dWItMzU2MzA3MDE4NDQ2OTI2NC82MDA5MTY5MDI5Iiwid2VpZ2h0IjoyfSx7InBsYXRmb3JtX2Nh\n" +
                "Y2hlX3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoicXJf\n" +
                "aV9sX2F1dG8iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItMzU2MzA3MDE4\n" +
                "NDQ2OTI2NC80Njk2MDg3MzU3Iiwid2VpZ2h0IjozfV0sImVuY291cmFnZV9hZF9jbG91ZCI6bnVs\n" +
                "bCwiZXh0cmFfbmF0aXZlX2FkX2Nsb3VkIjpbXSwic2hvcnRfdmlkZW9fYWRfY2xvdWQiOm51bGws\n" +
                "ImdhbWVfYWRfY2xvdWQiOm51bGwsImdhbWVfdmlkZW9fYWRfY2xvdWQiOm51bGwsIm5hdGl2ZV9h\n" +
                "ZF9jbG91ZCI6W10sInNob3J0X2FkX2lfY2xvdWQiOm51bGwsInNob3dfZmJfbG9hZGluZ190aW1l\n" +
                "IjozMDAwLCJzcGVjaWFsX3ZpZGVvX2FkX2Nsb3VkIjpbXSwic3Bpbl9hZF9jbG91ZCI6bnVsbCwi\n" +
                "c3Bpbl92aWRlb19hZF9jbG91ZCI6bnVsbCwic3BsYXNoX2FkX2Nsb3VkIjpbXSwidmlkZW9fbWF4\n" +
                "X2NhY2hlX2NvdW50IjoyLCJ5b2FkeF9zaG93X2NvbmZpZyI6W10sImFwcF9wdXNoX2NvbmZpZyI6\n" +
                "W10sInlvYWR4X3B1c2hfYWRfY2xvdWQiOltdfSwiY2xvdWRfdXBkYXRlX2RlbGF5IjowLCJmb3Jj\n" +
                "ZV91cGRhdGVfZGVzYyI6WyJUaGlzIHZlcnNpb24gd2lsbCBiZSBzdG9wcGVkIGJlZm9yZSBTZXB0\n" +
                "ZW1iZXIuIiwiTW9kaWZ5IHRoZSBVSSJdLCJmb3JjZV91cGRhdGUiOjEwMDAwLCJzdWdnZXN0X3Vw\n" +
                "ZGF0ZV9kZXNjIjpbIk1vZGlmeSB0aGUgYXBwbGljYXRpb24gVUkiLCJNb2RpZnkgdGhlIHByb2dy\n" +
                "YW0gdnVsbmVyYWJpbGl0eSJdLCJzdWdnZXN0X3VwZGF0ZSI6MCwibGlua191cmwiOiJodHRwczov\n" +
                "L3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWRcdTAwM2Rjb20uYmFyLnFyLmNv\n" +
                "ZGUuc2Nhbm5lci5yZWFkZXIiLCJ1cGRhdGVfdGl0bGUiOiJJbXBvcnRhbnQgdXBkYXRlISJ9\n";
    }


    public String getBaseAdConfig() {
        // Built the same way as the other method, from newline-terminated literal segments, and it
        // also ends with a trailing newline. Its first three segments match the other payload
        // character for character. From the fourth segment on the text differs, so the two methods
        // are not interchangeable even though their overall shape is alike.
        return "eyJhZF9jb25maWciOnsiYWRfbWF4X2NhY2hlX2NvdW50IjozLCJhZF9zaG93X21pbl9kZWxheV90\n" +
                "aW1lIjoxMDAwLCJjYWxsX2FkX2Nsb3VkIjpbXSwidmlkZW9fYWRfY2xvdWQiOltdLCJjcmVkaXRf\n" +
                "YWRfY2xvdWQiOlt7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9h\n" +
                "ZERlbGF5U2VjIjowLCJuYW1lIjoieF9pX2giLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNh\n" +
                "LWFwcC1wdWItMzU2MzA3MDE4NDQ2OTI2NC8xODI1NjI0ODk2Iiwid2VpZ2h0IjoxfSx7InBsYXRm\n" +
                "b3JtX2NhY2hlX3R5cGUiOjEwMDAwMSwiaWQiOjEwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1l\n" +
                "IjoieF9pX20iLCJzaG93RGVsYXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItMzU2MzA3MDE4\n" +
                "NDQ2OTI2NC80ODU4OTgyMzQzIiwid2VpZ2h0IjoyfSx7InBsYXRmb3JtX2NhY2hlX3R5cGUiOjEw\n" +
                "MDAwMSwiaWQiOjEwMDAwMSwibG9hZERlbGF5U2VjIjowLCJuYW1lIjoieF9pX2wiLCJzaG93RGVs\n" +
                "YXlNaW4iOjAuMCwidW5pdCI6ImNhLWFwcC1wdWItMzU2MzA3MDE4NDQ2OTI2NC84MTk5NDYxNTUz\n" +
                "Iiwid2VpZ2h0IjozfV0sImVuY291cmFnZV9hZF9jbG91ZCI6bnVsbCwiZXh0cmFfbmF0aXZlX2Fk\n" +
                "X2Nsb3VkIjpbXSwic2hvcnRfdmlkZW9fYWRfY2xvdWQiOm51bGwsImdhbWVfYWRfY2xvdWQiOm51\n" +
                "bGwsImdhbWVfdmlkZW9fYWRfY2xvdWQiOm51bGwsIm5hdGl2ZV9hZF9jbG91ZCI6W10sInNob3J0\n" +
                "X2FkX2lfY2xvdWQiOm51bGwsInNob3dfZmJfbG9hZGluZ190aW1lIjozMDAwLCJzcGVjaWFsX3Zp\n" +
                "ZGVvX2FkX2Nsb3VkIjpbXSwic3Bpbl9hZF9jbG91ZCI6bnVsbCwic3Bpbl92aWRlb19hZF9jbG91\n" +
                "ZCI6bnVsbCwic3BsYXNoX2FkX2Nsb3VkIjpbXSwidmlkZW9fbWF4X2NhY2hlX2NvdW50IjoyLCJ5\n" +
                "b2FkeF9zaG93X2NvbmZpZyI6W10sImFwcF9wdXNoX2NvbmZpZyI6W10sInlvYWR4X3B1c2hfYWRf\n" +
                "Y2xvdWQiOltdfSwiY2xvdWRfdXBkYXRlX2RlbGF5IjowLCJmb3JjZV91cGRhdGVfZGVzYyI6WyJU\n" +
                "aGlzIHZlcnNpb24gd2lsbCBiZSBzdG9wcGVkIGJlZm9yZSBTZXB0ZW1iZXIuIiwiTW9kaWZ5IHRo\n" +
                "ZSBVSSJdLCJmb3JjZV91cGRhdGUiOjEwMDAwLCJzdWdnZXN0X3VwZGF0ZV9kZXNjIjpbIk1vZGlm\n" +
                "eSB0aGUgYXBwbGljYXRpb24gVUkiLCJNb2RpZnkgdGhlIHByb2dyYW0gdnVsbmVyYWJpbGl0eSJd\n" +
                "LCJzdWdnZXN0X3VwZGF0ZSI6MCwibGlua191cmwiOiJodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9z\n" +
                "dG9yZS9hcHBzL2RldGFpbHM/aWRcdTAwM2Rjb20uYmFyLnFyLmNvZGUuc2Nhbm5lci5yZWFkZXIi\n" +
                "LCJ1cGRhdGVfdGl0bGUiOiJJbXBvcnRhbnQgdXBkYXRlISJ9\n";
    }
}
