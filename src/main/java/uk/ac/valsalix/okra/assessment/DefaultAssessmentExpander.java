/*
 * Expands an assessment's test templates into concrete tests, one copy of each test per number in
 * its range. In every copy the step inputs, expected outputs and messages are resolved. A leading
 * "@" fetches the text from the string resource loader, and then each {{...}} placeholder is
 * evaluated as an EvalEx expression using the iteration number and the test's variables. Student
 * tests are expanded first so they can be placed at the front of the teacher tests.
 */
package uk.ac.valsalix.okra.assessment;

import com.google.inject.Inject;
import com.udojava.evalex.Expression;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.ac.valsalix.okra.CloningService;
import uk.ac.valsalix.okra.assessment.data.Assessment;
import uk.ac.valsalix.okra.assessment.data.ExpectedOutput;
import uk.ac.valsalix.okra.assessment.data.FullTestStep;
import uk.ac.valsalix.okra.assessment.data.InitialTestStep;
import uk.ac.valsalix.okra.assessment.data.Test;

public class DefaultAssessmentExpander implements AssessmentExpander {
    private StringResourceLoader stringResourceLoader;
    private CloningService cloningService;

    @Inject
    public DefaultAssessmentExpander(StringResourceLoader stringResourceLoader, CloningService cloningService) {
        this.stringResourceLoader = stringResourceLoader;
        this.cloningService = cloningService;
    }

    /**
     * Exposes the iteration as i and the next number as j, so iteration 3 gives i=3 and j=4,
     * before adding the test's own variables.
     */
    private BigDecimal renderExpression(String expr, int iteration, HashMap<String, String> variables){
        Expression expression = new Expression(expr).with("i", Integer.toString(iteration))
                                                    .with("j", Integer.toString(iteration+1));

        for (Map.Entry<String, String> entry : variables.entrySet()) {
            expression = expression.with(entry.getKey(), entry.getValue());
        }

        return expression.eval();
    }

    private String renderString(String str, int iteration, HashMap<String, String> variables){
        Pattern pattern = Pattern.compile("\\{\\{(.+?)}}");
        Matcher matcher = pattern.matcher(str);

        // replaceAll resets the matcher, so the earlier find does not make it skip the first
        // placeholder.
        if(matcher.find()){
            return matcher.replaceAll(match -> renderExpression(match.group(1), iteration, variables).toPlainString());
        }

        return str;
    }

    /**
     * Returns the text after the first colon and before any second one, so "set:1,2" gives "1,2";
     * a string with no colon comes back whole.
     */
    private String getData(String str){
        String[] components = str.split(":");

        if(components.length >1){
            return components[1];
        }

        return str;
    }

    /**
     * A "set:" range keeps numbers as listed, so "set:4,1,4" gives 4, 1, 4 with the duplicate. A
     * "range:" range is inclusive and ascending whichever bound comes first, so "range:5_2" gives
     * 2, 3, 4, 5. Entries that are not integers, including ones with spaces, throw
     * NumberFormatException.
     */
    private int[] expandRange(String range){
        if(range.startsWith("set:")){
            String[] entries = getData(range).split(",");
            int[] numbers = new int[entries.length];

            for(int i=0; i<entries.length; i++){
                numbers[i] = Integer.parseInt(entries[i]);
            }

            return numbers;
        }

        if(range.startsWith("range:")){
            String[] bounds = getData(range).split("_");

            if(bounds.length == 2){
                int x = Integer.parseInt(bounds[0]);
                int y = Integer.parseInt(bounds[1]);

                int lower = Math.min(x,y);
                int upper = Math.max(x,y);

                int[] numbers = new int[Math.abs(upper-lower)+1];

                int c=0;

                for(int i=lower; i<=upper; i++){
                    numbers[c] = i;
                    c++;
                }

                return numbers;
            }
        }

        // Any other prefix, or a range without exactly two bounds, yields no numbers, so the test
        // produces no copies at all.
        return new int[0];
    }

    private String resolveExpand(Assessment assessment, String str, int iteration, HashMap<String, String> variables) throws IOException {
        String output = str;

        // A leading @ names a resource loaded for this assessment, and the loaded text is still
        // rendered, so it may hold placeholders.
        if (output.startsWith("@")){
            output = stringResourceLoader.load(assessment.getId(), output.replaceFirst("@", ""));
        }

        return renderString(output, iteration, variables);
    }

    private ExpectedOutput[] resolveExpandOutputs(Assessment assessment, ExpectedOutput[] outputs, int iteration, HashMap<String, String> variables) throws IOException{
        List<ExpectedOutput> result = new LinkedList<>();

        for(ExpectedOutput output: outputs){
            // Rendered text is set on a clone of each output rather than on the output passed in.
            ExpectedOutput clonedOutput = cloningService.deepClone(output);

            clonedOutput.setOutput(resolveExpand(assessment, output.getOutput(), iteration, variables));
            clonedOutput.setMessage(resolveExpand(assessment, output.getMessage(), iteration, variables));

            result.add(clonedOutput);
        }

        return result.toArray(new ExpectedOutput[0]);
    }

    private List<Test> expandTest(Assessment assessment, Test test) throws IOException{
        // Without a range the test is produced once, with i set to 0 and j to 1.
        int[] range = {0};

        if(test.getRange() != null){
            range = expandRange(test.getRange());
        }

        List<Test> tests = new LinkedList<>();

        for(int i : range){
            Test expanded = cloningService.deepClone(test);

            InitialTestStep initial = expanded.getInitialStep();

            // An initial step is optional, and only its expected outputs are rendered; subsequent
            // steps also have their input rendered.
            if(initial != null) {
                initial.setExpectedOutput(resolveExpandOutputs(assessment, initial.getExpectedOutput(), i, test.getVariables()));
            }

            for(FullTestStep step : expanded.getSubsequentSteps()){
                step.setExpectedOutput(resolveExpandOutputs(assessment, step.getExpectedOutput(), i, test.getVariables()));
                step.setInput(resolveExpand(assessment, step.getInput(), i, test.getVariables()));
            }

            tests.add(expanded);
        }

        return tests;
    }

    @Override
    public Assessment expand(Assessment assessment) throws IOException {
        List<Test> studentTests = new LinkedList<>();

        for(Test test : assessment.getStudentTests()){
            studentTests.addAll(expandTest(assessment, test));
        }

        List<Test> teacherTests = new LinkedList<>();

        // Imported student tests come first and are the same Test objects as in the student list,
        // not copies.
        if(assessment.isImportStudentTests()){
            teacherTests.addAll(studentTests);
        }

        for(Test test : assessment.getTeacherTests()){
            teacherTests.addAll(expandTest(assessment, test));
        }

        // The expanded arrays are set on the clone returned by the cloning service, not on the
        // argument.
        Assessment expanded = cloningService.deepClone(assessment);

        expanded.setStudentTests(studentTests.toArray(new Test[0]));
        expanded.setTeacherTests(teacherTests.toArray(new Test[0]));

        return expanded;
    }
}
