package app.config;

class BendHandler implements j.X.F7 {
}
