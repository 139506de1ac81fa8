/*
 * Locates a rectangular 2D code in a bit matrix and samples it into a grid of modules. detect
 * starts from the four corners WhiteRectangleDetector returns and uses countTransitions, a
 * Bresenham walk that counts color changes, to pick the quietest side, the orientation and a
 * better fourth corner. moveAwayFrom and pointBetween then shift the corners toward module
 * centers, and transition counts give even grid sizes. A perspective transform from those corners
 * drives GridSampler, and any failure, including a missing fourth corner, is rethrown unchanged.
 */
package detector;

import app.crop.DetectorResult;

import barcode.decode.BitMatrix;
import barcode.decode.GridSampler;
import barcode.decode.PerspectiveTransform;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import rectangle.WhiteRectangleDetector;

public final class Detector {

    /**
     * Every pixel that countTransitions reads comes from this image.
     */
    private final BitMatrix image;
    private final WhiteRectangleDetector finder;

    /**
     * Detector constructor
     * @param image image to search in
     */
    public Detector(BitMatrix image) {
        this.image = image;
        finder = new WhiteRectangleDetector(image);
    }

    /**
     * Check whether point is within image bounds
     * @param point
     * @return isInImage : boolean
     */
    private boolean isInImage(ResultPoint point) {
        // Used to reject fourth-corner candidates: x must be at least 0 and below width, and y
        // above 0 and below height.
        return 	point.getX() >= 0 && point.getX() < image.getWidth() &&
                point.getY() > 0  && point.getY() < image.getHeight();
    }

    /**
     * Move point away from given center of length 1
     * @param point
     * @param centerX
     * @param centerY
     * @return next point
     */
    private static ResultPoint moveAwayFrom(ResultPoint point, float centerX, float centerY) {

        // Each coordinate moves one pixel away from the center, and one equal to the center moves
        // in the positive direction; (10, 50) with center (20, 20) becomes (9, 51).
        float x = point.getX();
        float y = point.getY();

        if(x < centerX) {	x = x - 1.0f; }
        else {				x = x + 1.0f; }

        if(y < centerY) {	y = y - 1.0f; }
        else {				y = y + 1.0f; }

        return new ResultPoint(x, y);
    }

    /**
     * Bresenham's Line algorithm
     * Used to count transitions in image
     *
     * @param fro Start-Point
     * @param to End-Point
     * @return number of transitions between points
     */
    private int countTransitions(ResultPoint fro, ResultPoint to) {

        // Coordinates are truncated to ints, so the walk runs between whole pixel positions.
        int x0;
        int y0;
        int x1;
        int y1;

        // Init
        x0 = (int) fro.getX();
        y0 = (int) fro.getY();
        x1 = (int) to.getX();
        y1 = (int) to.getY();

        // Check whether the line is steep
        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);

        // Change positions
        if (steep) {
            // For steep lines x and y are swapped so the loop always steps along the longer axis;
            // the image reads swap them back.
            int temp;
            temp = x0;	x0 = y0;	y0 = temp;
            temp = x1;	x1 = y1;	y1 = temp;

        }

        boolean reversed;
        int deltax = Math.abs(x1 - x0);
        int deltay = Math.abs(y1 - y0);
        // error starts at -deltax/2 and gains deltay per step; once it is positive, y steps and
        // error loses deltax. From (0,0) to (4,2) the pixels read are (0,0), (1,0), (2,1), (3,1),
        // and the end pixel is not read.
        int error = (-deltax / 2);
        int ystep = ((y0 < y1) ? 1 : -1);
        int xstep = ((x0 < x1) ? 1 : -1);

        {
            // The start pixel's color is the baseline, so only changes along the line count, not
            // the starting color.
            boolean pixell = image.get(((steep) ? y0 : x0), ((steep) ? x0 : y0));
            reversed = pixell;
        }

        int transitioncount = 0;

        // The loop stops before the end pixel, and breaks early if y would have to step past y1.
        while (x0 != x1) {
            boolean pixell = image.get(((steep) ? y0 : x0), ((steep) ? x0 : y0));

            // Found a color transition
            if (pixell != reversed) {
                transitioncount++;
                reversed = pixell;
            }

            // next pixel
            error = error + deltay;

            if (error > 0) {
                if (y0 == y1) {	break;  
                } else {
                    y0 = y0 + ystep;
                    error = error - deltax;
                }
            }
            x0 = x0 + xstep;
        }

        // return number of transitions
        return transitioncount;
    }

    public final DetectorResult detect() {
        try {

            // Get corner points of white rectangle for rough code location
            ResultPoint[] points = finder.detect();

            ResultPoint pointA = points[0];
            ResultPoint pointB = points[1];
            ResultPoint pointC = points[3];
            ResultPoint pointD = points[2];

            // Transition counts along the four sides A-B, B-C, C-D and D-A.
            int transAB = countTransitions(pointA, pointB);
            int transBC = countTransitions(pointB, pointC);
            int transCD = countTransitions(pointC, pointD);
            int transDA = countTransitions(pointD, pointA);

            /*
             * Order the corners so that the side with the fewest transitions
             * lies between the first two points.
             */
            int min = transAB;
            // Each branch rotates the order so that the side with the fewest transitions so far
            // lies between corners[1] and corners[2], and ties keep the earlier side. Counts AB=9,
            // BC=3, CD=5, DA=8 give {A, B, C, D}, with B-C in that place.
            ResultPoint[] corners = {pointD, pointA, pointB, pointC};
            if (min > transBC) {
                corners[0] = pointA;	corners[1] = pointB;
                corners[2] = pointC;	corners[3] = pointD;
                min = transBC;
            }
            if (min > transCD) {
                corners[0] = pointB;	corners[1] = pointC;
                corners[2] = pointD;	corners[3] = pointA;
                min = transCD;
            }
            if (min > transDA) {
                corners[0] = pointC;	corners[1] = pointD;
                corners[2] = pointA;	corners[3] = pointB;
            }

            /*
             * Choose the orientation by comparing transitions near the two
             * ends of the solid side.
             */
            {
                ResultPoint first = corners[0];
                ResultPoint second = corners[1];
                ResultPoint third = corners[2];
                ResultPoint fourth = corners[3];

                // shift is (transitions from first to fourth + 1) times 4, and pointBetween moves
                // 1/(shift+1) of the way, so the probes sit just inside second and third; 5
                // transitions give shift 24, a move of 1/25 of the side.
                int shift = (countTransitions(first, fourth) + 1) << 2;
                ResultPoint secondShifted = pointBetween(second, third, shift);
                ResultPoint thirdShifted = pointBetween(third, second, shift);

                // If the probe near second sees fewer transitions toward first, the order stays;
                // otherwise it rotates by one so that second becomes corners[0].
                if (countTransitions(secondShifted, first) < countTransitions(thirdShifted, fourth)) {
                    corners[0] = first;		corners[1] = second;
                    corners[2] = third;		corners[3] = fourth;
                } else {
                    corners[0] = second;	corners[1] = third;
                    corners[2] = fourth;	corners[3] = first;
                }
            }

            // Estimate the position of the fourth corner from two candidates
            ResultPoint fourthCorner;
            {
                ResultPoint cornerA = corners[0];
                ResultPoint cornerB = corners[1];
                ResultPoint cornerC = corners[2];
                ResultPoint cornerD = corners[3];

                int transAD = countTransitions(cornerA, cornerD);
                // The probes near cornerA and cornerC are set in by counts taken toward cornerD,
                // and their own transition counts to cornerD plus one become the divisors below.
                ResultPoint shiftedA = pointBetween(cornerA, cornerB, (countTransitions(cornerB, cornerD) + 1) << 2);
                ResultPoint shiftedC = pointBetween(cornerC, cornerB, (transAD + 1) << 2);

                int stepsTop = countTransitions(shiftedA, cornerD) + 1;
                int stepsRight = countTransitions(shiftedC, cornerD) + 1;

                // candidate1 moves out from cornerD by the vector B to C divided by stepsTop, and
                // candidate2 by B to A divided by stepsRight; with C minus B of (100, 0) and
                // stepsTop 10, candidate1 lies 10 pixels right of D.
                ResultPoint candidate1 = new ResultPoint(
                        cornerD.getX() + (cornerC.getX() - cornerB.getX()) / stepsTop,
                        cornerD.getY() + (cornerC.getY() - cornerB.getY()) / stepsTop);
                ResultPoint candidate2 = new ResultPoint(
                        cornerD.getX() + (cornerA.getX() - cornerB.getX()) / stepsRight,
                        cornerD.getY() + (cornerA.getY() - cornerB.getY()) / stepsRight);

                // If only one candidate lies in the image, that one is used, and if neither does
                // the result is null. When both do, the one with the larger transition total from
                // the two probes wins, candidate2 on a tie.
                if (!isInImage(candidate1)) {
                    if (isInImage(candidate2)) {
                        fourthCorner = candidate2;
                    } else {
                        fourthCorner = null;
                    }
                } else if (isInImage(candidate2)
                        && countTransitions(shiftedA, candidate1) + countTransitions(shiftedC, candidate1)
                        <= countTransitions(shiftedA, candidate2) + countTransitions(shiftedC, candidate2)) {
                    fourthCorner = candidate2;
                } else {
                    fourthCorner = candidate1;
                }
            }

            corners[3] = fourthCorner;
            // The NotFoundException thrown here goes through the catch block below unchanged.
            if (fourthCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Shift the corner points to the centers of the corner modules
            ResultPoint[] centered;
            {
                ResultPoint cornerA = corners[0];
                ResultPoint cornerB = corners[1];
                ResultPoint cornerC = corners[2];

                // dimH first sets how far in the probe near cornerC sits, then both sizes are
                // recomputed from the probes and rounded up to even, so 11 becomes 12.
                int dimH = countTransitions(cornerA, fourthCorner) + 1;
                ResultPoint shiftedA = pointBetween(cornerA, cornerB, (countTransitions(cornerC, fourthCorner) + 1) << 2);
                ResultPoint shiftedC = pointBetween(cornerC, cornerB, dimH << 2);

                dimH = countTransitions(shiftedA, fourthCorner) + 1;
                int dimV = countTransitions(shiftedC, fourthCorner) + 1;
                if ((dimH & 0x01) == 1) {
                    dimH += 1;
                }
                if ((dimV & 0x01) == 1) {
                    dimV += 1;
                }

                // The plain average of the four corners, used only to choose which way
                // moveAwayFrom pushes each point.
                float centerX = (cornerA.getX() + cornerB.getX() + cornerC.getX() + fourthCorner.getX()) / 4.0f;
                float centerY = (cornerA.getY() + cornerB.getY() + cornerC.getY() + fourthCorner.getY()) / 4.0f;

                ResultPoint movedA = moveAwayFrom(cornerA, centerX, centerY);
                ResultPoint movedB = moveAwayFrom(cornerB, centerX, centerY);
                ResultPoint movedC = moveAwayFrom(cornerC, centerX, centerY);
                ResultPoint movedD = moveAwayFrom(fourthCorner, centerX, centerY);

                int stepV = dimV << 2;
                int stepH = dimH << 2;

                // Each corner moves 1/(4*dimV+1) of the way toward one neighbour and then
                // 1/(4*dimH+1) toward the other; dimV 12 gives a move of 1/49 of the side.
                centered = new ResultPoint[] {
                        pointBetween(pointBetween(movedA, movedB, stepV), movedD, stepH),
                        pointBetween(pointBetween(movedB, movedA, stepV), movedC, stepH),
                        pointBetween(pointBetween(movedC, movedD, stepV), movedB, stepH),
                        pointBetween(pointBetween(movedD, movedC, stepV), movedA, stepH) };
            }

            // Each index gets its role in the transform: 0 top-left, 1 bottom-left, 2
            // bottom-right, 3 top-right.
            ResultPoint topLeft = centered[0];
            ResultPoint bottomLeft = centered[1];
            ResultPoint bottomRight = centered[2];
            ResultPoint topRight = centered[3];

            // Approximate Dimension
            int dimensionTop = countTransitions(topLeft, topRight) + 1;
            int dimensionRight = countTransitions(bottomRight, topRight) + 1;

            // both must be even
            if ((dimensionTop & 0x01) == 1) {
                dimensionTop += 1;
            }
            if ((dimensionRight & 0x01) == 1) {
                dimensionRight += 1;
            }

            // Sides of similar length are treated as a square
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                dimensionTop = Math.max(dimensionTop, dimensionRight);
                dimensionRight = dimensionTop;
            }

            // Maps module centers, from 0.5 to dimension minus 0.5, onto the four centered
            // corners, so GridSampler reads each module at its middle.
            PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(
                    0.5f, 0.5f,
                    dimensionTop - 0.5f, 0.5f,
                    dimensionTop - 0.5f, dimensionRight - 0.5f,
                    0.5f, dimensionRight - 0.5f,
                    topLeft.getX(), topLeft.getY(),
                    topRight.getX(), topRight.getY(),
                    bottomRight.getX(), bottomRight.getY(),
                    bottomLeft.getX(), bottomLeft.getY());

            BitMatrix bits = GridSampler.sampleGrid(image, dimensionTop, dimensionRight, transform);

            // set result
            return new DetectorResult(bits, new ResultPoint[] {topLeft, bottomLeft, bottomRight, topRight});
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; any Throwable, including the
            // checked NotFoundException, leaves detect unwrapped.
            throw rethrow(thrown);
        }
    }


    /**
     * Returns the point 1/(v+1) of the way from one to two; from (0,0) to (50,100) with v 4 it
     * gives (10,20).
     */
    private static ResultPoint pointBetween(ResultPoint one, ResultPoint two, int v) {

        float deltaX = two.getX() - one.getX();
        float deltaY = (two.getY() - one.getY()) / (v + 1);

        return new ResultPoint(one.getX() + (deltaX / (v + 1)), one.getY() + deltaY);
    }

    /**
     * Rethrows checked exceptions such as NotFoundException without declaring them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original exception is thrown as it is
        // while callers need no throws clause.
        throw (T) thrown;
    }
}
