/*
 * Holds one assessment's definition as Gson reads it from JSON: where its files live, which files
 * must match a hash, how the program is run, its open period, two arrays of tests and the grade
 * boundaries. Fields absent from the JSON stay null, false or zero, since the class sets no
 * defaults.
 */
package uk.ac.valsalix.okra.assessment.data;

import java.util.Date;
import java.util.HashMap;

public class Assessment {

    private String id;
    private String directory;
    private String[] files;
    /**
     * Keys are file names under the directory and values the hex hashes those files must match, as
     * the integrity test fills it.
     */
    private HashMap<String, String> hashChecks;
    private String language;
    private String invocation;
    private Date startDate;
    private Date endDate;
    private Test[] studentTests;
    private Test[] teacherTests;
    private boolean importStudentTests;
    private GradeBoundary[] gradeBoundaries;

    public String getId() {
        return id;
    }

    public String getDirectory() {
        return directory;
    }

    public String[] getFiles() {
        return files;
    }

    public HashMap<String, String> getHashChecks() {
        return hashChecks;
    }

    public String getLanguage() {
        return language;
    }

    public String getInvocation() {
        return invocation;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Test[] getStudentTests() {
        return studentTests;
    }

    public void setStudentTests(Test[] studentTests) {
        this.studentTests = studentTests;
    }

    public Test[] getTeacherTests() {
        return teacherTests;
    }

    public void setTeacherTests(Test[] teacherTests) {
        this.teacherTests = teacherTests;
    }

    public boolean isImportStudentTests() {
        return importStudentTests;
    }

    public GradeBoundary[] getGradeBoundaries() {
        return gradeBoundaries;
    }
}
